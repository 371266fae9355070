/*
 * Carries either a value with its Volley cache entry or a VolleyError, and is built only through
 * the two static a(...) factories. a() reports success when no error is stored, so even a(null
 * error) counts as success.
 */
package com.google.android.gms.internal;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

public class ll<T> {
	public final T a;
	public final Cache.Entry b;
	public final VolleyError c;
	public boolean d;

	private ll(T value, Cache.Entry info) {
		this.d = false;
		this.a = value;
		this.b = info;
		this.c = null;
	}

	private ll(VolleyError error) {
		this.d = false;
		this.a = null;
		this.b = null;
		this.c = error;
	}

	public static <T> ll<T> a(VolleyError error) {
		return new ll<>(error);
	}

	public static <T> ll<T> a(T value, Cache.Entry info) {
		return new ll<>(value, info);
	}

	public boolean a() {
		return this.c == null;
	}

	public interface a {
		void a(VolleyError error);
	}

	public interface b<T> {
		void a(T value);
	}
}
