/*
 * Forwards each LiveData value change, together with a stored Function1 callback, to one of two
 * LiveDataObservableState static handlers chosen by type.
 */
package app.state.observer;

import androidx.lifecycle.Observer;

import com.esafirm.imagepicker.helper.state.LiveDataObservableState;

import kotlin.jvm.functions.Function1;

public final class LiveDataCallbackObserver implements Observer {

    public final int type;
    public final Function1 callback;

    public LiveDataCallbackObserver(int type, Function1 callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object o) {
        // Type 0 calls b and any other value calls a. The changed value is passed untyped, so the
        // handler does any casting.
        switch (type) {
            case 0:
                LiveDataObservableState.b(o, callback);
                break;
            default:
                LiveDataObservableState.a(o, callback);
                break;
        }
    }
}
