/*
 * Runs work on a new thread for each execute call, then hands the result to finish through
 * Util.post; progressUpdate uses the same route to reach onProgressUpdate.
 */
package com.mdx.framework.utility;

public abstract class MAsyncTask<Params, Progress, Result> {

    public void execute(final Params... params) {
        new Thread(new Runnable() {
            public void run() {
                // If doInBackground throws, the thread ends and finish is never posted.
                final Result r = doInBackground(params);
                Util.post(new Runnable() {
                    public void run() {
                        finish(r);
                    }
                });
            }
        }).start();
    }

    protected abstract Result doInBackground(Params... params);

    public void finish(Result result) {

    }

    public void progressUpdate(final Progress... values) {
        Util.post(new Runnable() {
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    public void onProgressUpdate(Progress... values) {

    }
}
