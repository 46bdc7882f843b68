/*
 * Runs AsyncTask subclasses on one static thread pool shared by all of them. The pool is built
 * lazily on the first executeTasks call.
 */
package com.solderio.shop.utils;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class MultiTaskAsync<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	public static final int CPU_COUNT = Runtime.getRuntime()
			.availableProcessors();
	/**
	 * With 4 CPUs, this gives a core size of 5 and a maximum of 7 threads.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT + 3;
	/**
	 * Threads beyond the core size are added only once these 128 slots are full. When the queue is
	 * full and all threads are busy, the executor rejects the task.
	 */
	private static final BlockingQueue<Runnable> POOL_WORK_QUEUE = new LinkedBlockingQueue<Runnable>(
			128);
	public static Executor executor = null;
	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		private final AtomicInteger count = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			// This names threads "MultiTask #1", "MultiTask #2", and so on.
			return new Thread(r, "MultiTask #" + count.getAndIncrement());
		}
	};

	public void executeTasks(Params... params) {
		if (null == executor) {
			initExecutor();
		}
		super.executeOnExecutor(executor, params);
	}

	public static void initExecutor() {
		// Threads above the core size exit after 10 seconds idle.
		executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 10,
				TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY);
	}
}
