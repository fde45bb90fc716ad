package tmpcheck;

import static org.junit.Assert.*;
import android.os.Environment;
import com.cydalin.recovery.DiskInfo;
import com.cydalin.recovery.RecoveryHelper;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NativeCheckTest {
    @Test public void scan() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        System.out.println("root=" + root);
        File trash = new File(root, "Pictures/.Trash/a.jpg"); trash.getParentFile().mkdirs();
        Files.write(trash.toPath(), new byte[2000]);
        File doc = new File(root, "Download/b.pdf"); doc.getParentFile().mkdirs();
        Files.write(doc.toPath(), new byte[2000]);
        File dc = new File(root, "DCIM/c.mp4"); dc.getParentFile().mkdirs();
        Files.write(dc.toPath(), new byte[2000]);
        System.out.println(RecoveryHelper.Init());
        for (DiskInfo d : RecoveryHelper.GetSdcardList(false)) System.out.println("root " + d.fullpath + " " + d.size);
        for (DiskInfo d : RecoveryHelper.GetTrashList()) System.out.println("trash " + d.fullpath + " " + d.type + d.ext + d.mtime);
        RecoveryHelper h = new RecoveryHelper();
        List<String> got = new ArrayList<>();
        h.setProgressUpdate((a, b, c, d, e, f, g, i) -> got.add(a + "|" + b + "|" + c + "|" + d + "|" + e + "|" + f + "|" + g + "|" + i));
        h.InitData();
        h.Start(0, false);
        System.out.println(got);
        System.out.println(RecoveryHelper.GetFileInfo(0).fullpath);
        assertEquals(2, got.size());
    }
}
