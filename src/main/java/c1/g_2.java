package c1;

/**
 * The media screens' actions as numbers: 1 space check, 2 backup, 3 restore. k gives an action's
 * ordinal, the values methods list the actions of each screen in order.
 */
public class g_2 {

    public static int k(int action) {
        return action - 1;
    }

    public static int[] dalnotro$recoverdeletedata$AppContent$video$VideoMainActivity$MANAGE_APP$s$values() {
        return new int[]{1, 2, 3};
    }

    public static int[] dalnotro$recoverdeletedata$AppContent$audio$AudioMainActivity$MANAGE_APP$s$values() {
        return new int[]{1, 2, 3};
    }
}
