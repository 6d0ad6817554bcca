/*
 * Base for screens. onCreate inflates getResId(), binds views, registers on the default EventBus
 * if the subclass declares @Subscribe methods, records the activity in ActivityStackManager, then
 * calls initViews and then loadData. onDestroy removes the activity, unregisters and unbinds.
 */
package com.leibown.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leibown.base.manager.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder unbinder;
    private boolean registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, since binding looks views up in it.
        setContentView(getResId());
        unbinder = ButterKnife.bind(this);
        // Remembered so that onDestroy unregisters exactly when onCreate registered.
        registered = hasSubscriber();
        if (registered) {
            EventBus.getDefault().register(this);
        }
        ActivityStackManager.getInstance().add(this);
        initViews();
        loadData();
    }

    private boolean hasSubscriber() {
        // Walks from the runtime subclass up to, but not into, BaseActivity, because EventBus
        // throws on register for a class with no @Subscribe methods.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-adding on resume moves this activity to the end of the list, where getTopActivity
        // reads it.
        ActivityStackManager.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
        if (registered) {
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

    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    public void startNext(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
