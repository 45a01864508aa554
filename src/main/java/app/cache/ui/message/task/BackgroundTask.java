package app.cache.ui.message.task;

// Work for ThreadUtils' pool: run() does doInBackground().
public abstract class BackgroundTask implements Runnable {

    public abstract void doInBackground();

    @Override
    public void run() {
        doInBackground();
    }
}
