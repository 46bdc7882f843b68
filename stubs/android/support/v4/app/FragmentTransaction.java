// Stand-in for android.support.v4.app.FragmentTransaction: a list of fragment operations that the FragmentManager runs on commit.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;

    static final class Op {
        final int cmd;
        final Fragment fragment;
    
        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<Op>();
    boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAdd(OP_ADD, 0, fragment, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAdd(OP_ADD, containerViewId, fragment, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAdd(OP_ADD, containerViewId, fragment, tag);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // A zero containerViewId is accepted here; the library's replace throws
        // IllegalArgumentException for it.
        return doAdd(OP_REPLACE, containerViewId, fragment, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return doAdd(OP_REPLACE, containerViewId, fragment, tag);
    }

    private FragmentTransaction doAdd(int cmd, int containerViewId, Fragment fragment, String tag) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = containerViewId;
        }
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction detach(Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment));
        return this;
    }

    public FragmentTransaction attach(Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment));
        return this;
    }

    public int commit() {
        // Unlike the library, committing after the activity has saved its state does not throw
        // here.
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }

    void commitNow() {
        // Runs every pending transaction, not only this one as the library's commitNow does, and
        // it is package-private here rather than public.
        commit();
        mManager.executePendingTransactions();
    }

    void run() {
        FragmentManager fm = mManager;
        for (Op op : mOps) {
            switch (op.cmd) {
                case OP_ADD:
                    fm.addFragment(op.fragment);
                    break;
                case OP_REPLACE:
                    for (Fragment old : new ArrayList<Fragment>(fm.mAdded)) {
                        if (old.mContainerId == op.fragment.mContainerId && old != op.fragment) {
                            fm.removeFragment(old);
                        }
                    }
                    if (!fm.mAdded.contains(op.fragment)) {
                        fm.addFragment(op.fragment);
                    }
                    break;
                case OP_REMOVE:
                    fm.removeFragment(op.fragment);
                    break;
                case OP_HIDE:
                    fm.showFragment(op.fragment, false);
                    break;
                case OP_SHOW:
                    fm.showFragment(op.fragment, true);
                    break;
                case OP_DETACH:
                    fm.attachFragment(op.fragment, false);
                    break;
                case OP_ATTACH:
                    fm.attachFragment(op.fragment, true);
                    break;
                default:
                    break;
            }
        }
    }
}
