package com.brabetia.e_community.utils;

import java.lang.ref.WeakReference;

/**
 * A weak reference that compares equal to another holder whose value is equal to its own, so a
 * list of holders can replace an entry for the same value. get() is null once the value is
 * collected.
 */
public class WeakHolder<T> extends WeakReference<T> {

	public WeakHolder(T value) {
		super(value);
	}

	@Override
	public int hashCode() {
		T value = get();
		return value == null ? 0 : value.hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof WeakHolder)) {
			return false;
		}
		T value = get();
		Object other = ((WeakHolder<?>) o).get();
		return value != null && other != null && value.equals(other);
	}
}
