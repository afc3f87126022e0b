package com.zenvoza.usdk.dispatch;

import com.zenvoza.usdk.data.result.ResultTriple;

// one runnable for each value of the triple
class ReportSecondRunnable implements Runnable
{
	private final ResultTriple triple;
	final NotifyTask task;
	
	ReportSecondRunnable(NotifyTask task, ResultTriple triple)
	{
		this.task = task;
		this.triple = triple; 
	}

	@Override
	public void run()
	{
		// triple.second is read when run() executes, so any change to the triple made before
		// dispatch is seen here.
		ResultNotifier.report(triple.second);
	}

}
