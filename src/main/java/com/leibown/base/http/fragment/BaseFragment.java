/*
 * Base for fragments. onViewCreated binds views, optionally registers on EventBus, runs initViews
 * and then loadData, and then releases callbacks queued through doOnInitFinish. onDestroyView
 * reverses this, and it also holds status-bar icon-color helpers.
 */
package com.leibown.base.http.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    private Unbinder unbinder;
    private boolean viewReady;
    private final List<CreateCompleteListener> listeners = new ArrayList<>();

    public interface CreateCompleteListener {
        void onCreateComplete();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadData();
        // viewReady is set only after initViews and loadData, so queued callbacks see a set-up
        // view; clearing the queue makes each run once.
        viewReady = true;
        for (CreateCompleteListener l : listeners) {
            l.onCreateComplete();
        }
        listeners.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onViewCreated, doOnInitFinish queues again.
        viewReady = false;
        // isRegisterEventBus must give the same answer here as in onViewCreated, or register and
        // unregister fall out of step.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    public abstract int getResId();

    public abstract void initViews();

    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public boolean isStatusBarDarkMode() {
        return false;
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status-bar icons; restoreStatusBarMode sets it by
     * isStatusBarDarkMode.
     */
    public void setStatusBarDarkMode() {
        setLightStatusBar(true);
    }

    public void restoreStatusBarMode() {
        setLightStatusBar(isStatusBarDarkMode());
    }

    private void setLightStatusBar(boolean light) {
        View decor = requireActivity().getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // OR adds the flag and AND with its complement clears it, leaving the other visibility
        // flags unchanged.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void startNext(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    /**
     * Runs l at once if the view is ready, otherwise after the next onViewCreated finishes.
     */
    public void doOnInitFinish(CreateCompleteListener l) {
        if (viewReady) {
            l.onCreateComplete();
        } else {
            listeners.add(l);
        }
    }
}
