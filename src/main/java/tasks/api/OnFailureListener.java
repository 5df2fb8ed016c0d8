package tasks.api;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
