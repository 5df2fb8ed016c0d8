package tasks.api;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
