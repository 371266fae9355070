package com.google.android.gms.internal;

/**
 * Holds either a value with its info or an error, never both; a() is true only when no error is
 * set.
 */
public class ll<T> {
	public final T a;
	public final ap.a b;
	public final nd c;
	public boolean d;

	private ll(T value, ap.a info) {
		this.d = false;
		this.a = value;
		this.b = info;
		this.c = null;
	}

	private ll(nd error) {
		this.d = false;
		this.a = null;
		this.b = null;
		this.c = error;
	}

	public static <T> ll<T> a(nd error) {
		return new ll<>(error);
	}

	public static <T> ll<T> a(T value, ap.a info) {
		return new ll<>(value, info);
	}

	public boolean a() {
		return this.c == null;
	}

	public interface a {
		void a(nd error);
	}

	public interface b<T> {
		void a(T value);
	}
}
