package tasks.api;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
