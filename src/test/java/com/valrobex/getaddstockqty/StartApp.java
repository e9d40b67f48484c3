package com.valrobex.getaddstockqty;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, from a clean start (README: mvn test -Dtest=StartApp),
 * prints what comes up and draws it to target/start.png. The test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test public void start() throws Exception {
    // The latest dialog is expected to be the terms, as on a start without a saved agreement.
    Robolectric.buildActivity(MainActivity.class).setup();
    AlertDialog dialog = MainActivityTest.latestDialog();
    String message = shadowOf(dialog).getMessage().toString();
    // A message without a newline makes indexOf give -1 and substring throw.
    System.out.println("[" + shadowOf(dialog).getTitle() + "]\n" + message.substring(0, message.indexOf('\n')) + " ...\n"
        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "  " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
    View view = dialog.getWindow().getDecorView();
    // The decor view must be laid out; a zero width or height makes createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // The target folder must exist, or FileOutputStream throws.
    try (FileOutputStream out = new FileOutputStream("target/start.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
