package com.briralin.freebeautybiz;

import android.app.Activity;
import android.content.Intent;

import com.briralin.freebeautybiz.activity.StartActivity;

import org.junit.Test;

/**
 * The README's start command: starts the backend stand-in, points server.url at it, creates
 * AppApplication and the launcher activity under Robolectric, presses the enter button and prints
 * the screen it reaches. Not part of the test run (run with -Dtest=AppStart).
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        System.out.println("backend stand-in listening at " + server.url());
        Activity start = launch(StartActivity.class);
        clickText(start.getWindow().getDecorView(), "立即开启");
        Intent next = waitForStarted(start);
        System.out.println("app started; screen reached: " + next.getComponent().getShortClassName());
    }
}
