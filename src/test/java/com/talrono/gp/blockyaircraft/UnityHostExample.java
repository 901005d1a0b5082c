/*
 * Reads a file of call lines and invokes the matching static BlockyAircraft methods through
 * reflection on one launched activity. After each call it prints any new toast or dialog, the
 * banner's visibility and the GameServices preferences. find() picks a method by its name and by
 * the word count, since the activity fills the last parameter. Logs go to standard output, and the
 * main looper is idled after each call, so posted work such as an ad close has run before the
 * state is read.
 */
package com.talrono.gp.blockyaircraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Plays the Unity game's part: launches BlockyAircraft and makes the static calls that the game's
 * scripts make, one a line of the file that -Dcalls names ("submitScore level1 120"), with the
 * activity as the last argument, and prints what each call left.
 * Run: mvn -q test -Dtest=UnityHostExample -Dcalls=examples/calls.txt
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<BlockyAircraft> controller = Robolectric.buildActivity(BlockyAircraft.class).create().start().resume();
        BlockyAircraft activity = controller.get();
        Toast toast = null;
        AlertDialog dialog = null;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split("\\s+");
            // A blank line trims and splits to a single empty word, so it is passed over.
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // words.length counts the name plus the arguments, which matches the parameter count
            // once the activity is added: "submitScore level1 120" has 3 words and needs 3
            // parameters.
            Method method = find(words[0], words.length);
            if (method == null) {
                System.out.println("no call " + words[0] + " with " + (words.length - 1) + " argument(s): skipped");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            try {
                for (int i = 1; i < words.length; i++) {
                    // Only int and boolean are converted, and any other type receives the word as
                    // a String; Boolean.valueOf gives false for anything but "true" in any case.
                    args[i - 1] = types[i - 1] == int.class ? Integer.valueOf(words[i])
                            : types[i - 1] == boolean.class ? Boolean.valueOf(words[i]) : words[i];
                }
                args[args.length - 1] = activity;
                method.invoke(null, args);
            } catch (NumberFormatException e) {
                System.out.println("not a number: " + e.getMessage() + ": skipped");
                continue;
            } catch (InvocationTargetException e) {
                System.out.println("threw " + e.getCause());
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Compared by identity, so only a toast or dialog that is new since the last line is
            // printed.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            if (ShadowAlertDialog.getLatestAlertDialog() != dialog) {
                dialog = ShadowAlertDialog.getLatestAlertDialog();
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
            }
            boolean shown = activity.findViewById(R.id.adViewTop).getVisibility() == View.VISIBLE;
            System.out.println("banner: " + (shown ? "visible" : "hidden"));
            System.out.println("GameServices: " + activity.getSharedPreferences("GameServices", Context.MODE_PRIVATE).getAll());
        }
        controller.pause().stop().destroy();
    }

    private static Method find(String name, int parameters) {
        // getMethods() has no set order, so with two static overloads of one name and count,
        // either may be chosen.
        return Arrays.stream(BlockyAircraft.class.getMethods())
                .filter(m -> m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == parameters)
                .findFirst().orElse(null);
    }
}
