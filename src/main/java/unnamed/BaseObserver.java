/*
 * Turns an RxJava Observer into success and failure callbacks. Each onNext goes to onSuccess. An
 * error calls onFailure and then onFinish, and completion calls onFinish alone. For a Retrofit
 * HttpException, the failure text is the response's error body rather than the exception message.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import retrofit2.HttpException;

/** 接口回调：成功 onSuccess，失败 onFailure(服务器的错误信息)，之后都执行一次 onFinish */
public abstract class BaseObserver<T> implements Observer<T> {

    public abstract void onSuccess(T response);

    public abstract void onFailure(String message);

    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = e.getMessage();
        if (e instanceof HttpException) {
            try {
                // If reading the error body throws, the exception's own message is kept.
                message = ((HttpException) e).response().errorBody().string();
            } catch (Exception ignored) {
            }
        }
        onFailure(message);
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
