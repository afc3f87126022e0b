package com.zenvoza.usdk.dispatch;

import com.zenvoza.usdk.data.result.ResultTriple;

// one runnable for each value of the triple
class ReportThirdRunnable implements Runnable
{
	private final ResultTriple triple;
	
	final NotifyTask task;
	
	ReportThirdRunnable(NotifyTask task, ResultTriple triple)
	{
		this.task = task;
		this.triple = triple; 
	}

	@Override
	public void run()
	{
		// triple.third is read only at run time; the constructor only keeps the triple reference.
		ResultNotifier.report(triple.third);
	}

}
