package cn.obvetro.speedtest_tv.base;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Models run their blocking work on the io scheduler and deliver on the main thread.
 */
public class BaseModel {

    /**
     * Emits the task's result once; in RxJava 2 a null result arrives as an error, not as an item.
     */
    protected <T> Observable<T> runAsync(Callable<T> task) {
        return Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected Completable runCompletable(Callable<?> task) {
        // The callable's return value is discarded; only completion or its exception is passed on.
        return Completable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
