package com.zenvoza.usdk.dispatch;

import com.zenvoza.usdk.data.result.ResultTriple;

// one runnable for each value of the triple
class ReportFirstRunnable implements Runnable
{
	private final ResultTriple triple;
	final NotifyTask task;
	
	ReportFirstRunnable(NotifyTask task, ResultTriple triple)
	{
		this.task = task;
		this.triple = triple; 
	}

	@Override
	public void run()
	{
		// triple.first is read when run() executes, not at construction, so the value current at
		// dispatch time is passed on.
		ResultNotifier.report(triple.first);
	}

}
