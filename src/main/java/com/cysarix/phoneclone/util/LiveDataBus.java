package com.cysarix.phoneclone.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * One LiveData per key, shared by every caller of that key. An observer sees only the values set
 * after it registers, so an old "linksucc" or "sendfinish" does not fire on a later screen.
 */
public class LiveDataBus {
    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new BusLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    private static class BusLiveData<T> extends MutableLiveData<T> {
        // number of values set so far (setValue and postValue both run on the main thread)
        private int setCount;

        @Override
        public void setValue(T value) {
            setCount++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            final int seenCount = setCount;
            super.observe(owner, new Observer<T>() {
                @Override
                public void onChanged(T t) {
                    // the value held when the observer registered is skipped
                    if (setCount > seenCount) {
                        observer.onChanged(t);
                    }
                }
            });
        }
    }
}
