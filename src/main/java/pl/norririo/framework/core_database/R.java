package pl.norririo.framework.core_database;

/** @noinspection ALL*/
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int database_structure_up_to_date = 0x7f1300ce;

        public static int loading_structure = 0x7f1301a5;

        public static int saving_structure = 0x7f13039c;

        public static int saving_structure_finished = 0x7f13039d;
    }
}
