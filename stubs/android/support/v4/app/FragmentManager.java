// Stand-in for android.support.v4.app.FragmentManager: keeps the fragments of an activity, runs their transactions and moves them along the host's lifecycle.
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity mActivity;
    final List<Fragment> mAdded = new ArrayList<Fragment>();
    final List<FragmentTransaction> mPending = new ArrayList<FragmentTransaction>();
    int mState = Fragment.INITIALIZING;
    private boolean mExecuting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = new Runnable() {
        @Override
        public void run() {
            executePendingTransactions();
        }
    };

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Only added fragments are searched; the library also finds fragments that are active but
     * removed, such as those held by its back stack.
     */
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Package-private and void here, while the library's method is public and returns whether it
     * ran any transaction.
     */
    void executePendingTransactions() {
        if (mExecuting) {
            return;
        }
        mHandler.removeCallbacks(mExecCommit);
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
            }
        } finally {
            mExecuting = false;
        }
    }

    /**
     * Transactions run later on the main looper; unlike the library, none of them are kept on a
     * back stack.
     */
    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    // Operations a transaction performs.

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        mAdded.add(f);
        f.mAdded = true;
        f.mFragmentManager = this;
        f.mDetached = false;
        moveToState(f, mState);
    }

    void removeFragment(Fragment f) {
        moveToState(f, Fragment.INITIALIZING);
        mAdded.remove(f);
        f.mAdded = false;
    }

    void showFragment(Fragment f, boolean show) {
        if (f.mHidden != show) {
            return;
        }
        f.mHidden = !show;
        if (f.mView != null) {
            f.mView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        f.onHiddenChanged(f.mHidden);
    }

    void attachFragment(Fragment f, boolean attach) {
        f.mDetached = !attach;
        moveToState(f, mState);
    }

    void dispatchState(int state) {
        mState = state;
        for (Fragment f : new ArrayList<Fragment>(mAdded)) {
            moveToState(f, state);
        }
        if (state >= Fragment.ACTIVITY_CREATED) {
            executePendingTransactions();
        }
    }

    void moveToState(Fragment f, int newState) {
        FragmentActivity activity = mActivity;
        if (f.mDetached && newState > Fragment.CREATED) {
            newState = Fragment.CREATED;
        }
        if (activity == null) {
            newState = Fragment.INITIALIZING;
        }
        if (f.mState < newState) {
            if (f.mState == Fragment.INITIALIZING) {
                f.mFragmentManager = this;
                f.performAttach(activity);
                f.performCreate();
            }
            if (f.mState == Fragment.CREATED && newState > Fragment.CREATED) {
                f.performCreateView(findContainer(f.mContainerId));
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState > Fragment.ACTIVITY_CREATED) {
                f.performStart();
            }
            if (f.mState == Fragment.STARTED && newState > Fragment.STARTED) {
                f.performResume();
            }
        } else if (f.mState > newState) {
            if (f.mState == Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState == Fragment.STARTED && newState < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState == Fragment.ACTIVITY_CREATED && newState < Fragment.ACTIVITY_CREATED) {
                f.performDestroyView();
            }
            if (f.mState == Fragment.CREATED && newState < Fragment.CREATED) {
                f.performDestroy();
            }
        }
    }

    private ViewGroup findContainer(int containerId) {
        if (containerId == 0) {
            return null;
        }
        View view = mActivity.findViewById(containerId);
        if (view == null) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(containerId)
                    + " for fragments of " + mActivity);
        }
        return (ViewGroup) view;
    }
}
