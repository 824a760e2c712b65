/*
 * Checks that every constant in the generated R classes matches an id that aapt2 emits after
 * compiling and linking the app's resources, by comparing each field's formatted name and value
 * against that list.
 */
package com.LORBERA.survival.endless.runner.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;

public class RTest {
  private static void run(String command) throws Exception {
    // Fails with the command as its message when the tool exits nonzero, and inheritIO shows the
    // tool's output.
    assertEquals(command, 0, new ProcessBuilder(command.split(" ")).inheritIO().start().waitFor());
  }

  @Test
  public void everyIdNamesALinkedResource() throws Exception {
    run("aapt2 compile --dir src/main/res -o target/res.zip");
    run("aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml"
        + " --emit-ids target/ids.txt -o target/res.apk target/res.zip");
    // R has '_' for a '.' in a name
    List<String> ids = List.of(Files.readString(Path.of("target/ids.txt")).replaceAll("\\.(?=[^/]*\n)", "_").split("\n"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Fields are read statically and printed as lowercase hex to match the id file's lines.
        String id = String.format("%s:%s/%s = 0x%x",
            BuildConfig.APPLICATION_ID, type.getSimpleName(), field.getName(), field.getInt(null));
        assertTrue(id, ids.contains(id));
      }
    }
  }
}
