// Rewrites support-library references of AARs to androidx: java -cp "$CP" Jetify.java in.aar out.aar [in2 out2 ...]
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // The rewrite rules come from Jetifier's default configuration, so no config file argument
        // is read.
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, true, null);
        Set<FileMapping> files = new HashSet<>();
        // Arguments are taken as input/output pairs; a trailing unpaired argument is skipped, e.g.
        // with three arguments only args[0] to args[1] is mapped.
        for (int i = 0; i + 1 < args.length; i += 2) files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        // All pairs go to one processor call.
        processor.transform2(files, true, false);
    }
}
