package com.briralin.freebeautybiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briralin.freebeautybiz.activity.StartActivity;

import org.junit.Test;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the backend stand-in, points server.url at it, creates
 * AppApplication and the launcher activity under Robolectric, lets the start page run and prints
 * the screen it reaches. Not part of the test run (run with -Dtest=AppStart).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("backend stand-in listening at " + server.url());
        Activity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = waitForStarted(start);
        System.out.println("app started; screen reached: " + next.getComponent().getShortClassName());
    }
}
