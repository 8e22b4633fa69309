package com.daltetia.hjwg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here: Robolectric builds the launcher activity against the running
 * stub server (BaseConfig's setting) and prints the texts of the visible views of the screen it
 * opens. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	public static void main(String[] args) {
		// Runs this class's test as a program, not under a test runner.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// The exit code is 0 only when show() passed. Failures are printed first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void show() throws Exception {
		Activity screen = AppTestBase.launch();
		// Let pending loads finish so the printed screen is complete.
		AppTestBase.settle();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Hidden views and their subtrees are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText(), hint = ((TextView) view).getHint();
			// An empty field with a hint prints the hint in brackets; an empty field without one
			// prints nothing.
			if (text.length() > 0 || hint != null) {
				System.out.println(text.length() > 0 ? text : "[" + hint + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
