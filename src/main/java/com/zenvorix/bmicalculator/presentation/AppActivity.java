package com.zenvorix.bmicalculator.presentation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.bmi.calculator.common.EventObserver;
import com.bmi.calculator.extensions.AppExtensions;
import com.bmi.calculator.model.settings.AppSettings;
import com.bmi.calculator.presentation.BaseActivity;
import com.bmi.calculator.presentation.i_2;
import com.bmi.calculator.presentation.m;
import com.google.ads.consent.ConsentForm;
import com.zenvorix.bmicalculator.R;

import d.a.c0;
import d.a.c1;
import d.a.c2;
import d.a.e1;
import d.a.g_2;
import d.a.k0;
import d.a.p1;
import d.a.w0;
import d.a.x;

import g.b.c.l_2;
import g.b.h.d1;
import g.i.b.d_2;
import g.p.l0;

import java.util.concurrent.locks.LockSupport;

import l.m.f_2;
import l.o.c.t;

/**
 * Activity that will be launched when application started.
 */
public final class AppActivity extends BaseActivity {

    public static final int initialValue = 0;

    /**
     * getViewModel() casts this field's value to LaunchViewModel. Both the store provider and the
     * factory provider read from this activity.
     */
    public final l.c viewModelLazy = new l0<>(t.a(LaunchViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    public ConsentForm consentForm;

    public AppActivity() {
        int delegateMode = l_2.o;
        d1.a = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            LaunchViewModel model = getViewModel();
            i_2 block = new i_2(model, null);
            // Runs the launch block on the current thread and waits for its result.
            Thread thread = Thread.currentThread();
            c2 eventLoopHolder = c2.a;
            w0 eventLoop = c2.a();
            c1 scope = c1.o;
            f_2 context = c0.a(scope, eventLoop);
            g_2 coroutine = new g_2<>(context, thread, eventLoop);
            coroutine.r0(k0.DEFAULT, coroutine, block);
            try {
                w0 loop = coroutine.r;
                if (loop != null) {
                    int loopValue = w0.p;
                    // N(false) here is paired with K(false) in the finally. Every exit from the
                    // wait loop, including an interrupt or another throw, therefore runs the
                    // matching call.
                    loop.N(false);
                }
                try {
                    while (true) {
                        // An interrupt ends the wait. The same InterruptedException is handed to
                        // coroutine.J and then thrown out of onCreate.
                        if (Thread.interrupted()) {
                            InterruptedException e = new InterruptedException();
                            coroutine.J(e);
                            throw e;
                        }
                        w0 currentLoop = coroutine.r;
                        // With no loop the park has no practical deadline. Otherwise the thread
                        // parks for the time P() returns.
                        long parkNanos = currentLoop == null ? Long.MAX_VALUE : currentLoop.P();
                        // The loop stops as soon as V() no longer returns an e1. This check runs
                        // after parkNanos is computed and before each park.
                        if (!(coroutine.V() instanceof e1)) {
                            break;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                } finally {
                    w0 currentLoop = coroutine.r;
                    if (currentLoop != null) {
                        int loopValue = w0.p;
                        currentLoop.K(false);
                    }
                }
            } catch (Throwable e) {
                throw e;
            }
            // A failed block yields an x whose b is thrown here. applySettings therefore only ever
            // receives a successful result, cast to AppSettings.
            Object result = p1.a(coroutine.V());
            x failure;
            if (result instanceof x) {
                failure = (x) result;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.b;
            }
            // Settings are applied before setContentView, so the layout is inflated with them
            // already in effect.
            AppExtensions.applySettings(this, (AppSettings) result);
            setContentView(R.layout.activity_app);
            int compatValue = g.i.b.b.b;
            View view;
            // requireViewById exists only from API 28. Older versions repeat its null check by
            // hand, with the same message.
            if (Build.VERSION.SDK_INT >= 28) {
                view = requireViewById(R.id.nav_host_fragment);
            } else {
                view = findViewById(R.id.nav_host_fragment);
                if (view == null) {
                    throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                }
            }
            NavController controller = d_2.D(view);
            if (controller == null) {
                throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131231041");
            }
            getViewModel().adShownEvent.e(this, new EventObserver<>(new com.bmi.calculator.presentation.c(this)));
            getViewModel().adHiddenEvent.e(this, new EventObserver<>(new com.bmi.calculator.presentation.d_2(this)));
            getViewModel().theme.e(this, new com.bmi.calculator.presentation.a(this));
            // Only a recreated activity, with non-null saved state, launches this extra block.
            if (savedInstanceState != null) {
                LaunchViewModel savedModel = getViewModel();
                AppExtensions.launch(d_2.R(savedModel), null, null, new m(savedModel, null), 3, null);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from the blocking wait, such as InterruptedException, leave
            // onCreate unchanged without being declared.
            throw rethrow(undeclared);
        }
    }

    public final LaunchViewModel getViewModel() {
        return (LaunchViewModel) viewModelLazy.getValue();
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass. The return type only lets callers
        // write "throw rethrow(...)", and the method never returns normally.
        throw (T) thrown;
    }
}
