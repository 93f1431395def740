package app.chat.net;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * TaskUtils 任务多线程处理工具类
 */
public final class TaskUtils {

	/**
	 * 获取已完成任务的结果
	 *
	 * @param task 任务
	 * @param <TResult> 结果
	 * @return 任务结果
	 * @throws ExecutionException 任务未成功时抛出
	 */
	public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
		// Call only on a completed task; a failed task is rethrown wrapped in ExecutionException.
		if (task.isSuccessful()) {
			return task.getResult();
		} else {
			throw new ExecutionException(task.getException());
		}
	}

	/**
	 * 判断运行在 非主线程中
	 *
	 * @param errorMessage 错误信息
	 */
	public static void assertNotMainThread(String errorMessage) {
		// Throws when called on the main thread, so a blocking wait never freezes the UI.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new IllegalStateException(errorMessage);
		}
	}

	/**
	 * 异步任务
	 * @param executor 执行器
	 * @param callable 执行调用
	 * @param <TResult> 结果
	 * @return Task<TResult>
	 */
	public final <TResult> Task<TResult> callAsync(Executor executor, final Callable<TResult> callable) {
		final TaskCompletionSource<TResult> taskCompletionSource = new TaskCompletionSource<>();

		try {
			// A rejection from the executor is turned into a failed task instead of being thrown
			// to the caller.
			executor.execute(new Runnable() {
				@Override
				public final void run() {
					try {
						// The callable's exception becomes the task's failure, so callers always
						// get a result or a failure.
						taskCompletionSource.setResult(callable.call());
					} catch (Exception e) {
						taskCompletionSource.setException(e);
					}
				}
			});
		} catch (Exception e) {
			taskCompletionSource.setException(e);
		}

		return taskCompletionSource.getTask();
	}

	/**
	 * CountDownHandler 计数处理器
	 * @param <TResult> 结果
	 */
	public static final class CountDownHandler<TResult>
			implements OnFailureListener, OnSuccessListener<TResult>
	{
		/**
		 * countDownLatch 同步计数
		 */
		public final CountDownLatch countDownLatch;

		public CountDownHandler() {
			// The count is 1, so either success or failure releases a waiter exactly once.
			this.countDownLatch = new CountDownLatch(1);
		}

		@Override
		public final void onSuccess(TResult result) {
			this.countDownLatch.countDown();
		}

		@Override
		public final void onFailure(Exception e) {
			this.countDownLatch.countDown();
		}
	}
}
