package com.zenvoza.usdk.dispatch;

import com.zenvoza.usdk.data.result.ResultTriple;

/**
 * Hands one result's code, message and data to ResultNotifier, in that order.
 */
class NotifyTask implements Runnable {

	private final ResultTriple triple;

	NotifyTask(ResultTriple triple) {
		this.triple = triple;
	}

	@Override
	public void run() {
		// The order matters. ResultNotifier.report fills its slots in call order, so reordering
		// these calls swaps the code, message and data.
		new ReportFirstRunnable(this, triple).run();
		new ReportSecondRunnable(this, triple).run();
		new ReportThirdRunnable(this, triple).run();
	}
}
