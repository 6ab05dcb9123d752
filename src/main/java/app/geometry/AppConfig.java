/*
 * Holds static settings that any code in the process can read and change: ten boolean flags that
 * start false, three integer limits that start at zero, and a level that starts at 2.
 */
package app.geometry;

public class AppConfig {

    public static boolean flagA = false;
    public static boolean flagB = false;
    public static boolean flagC = false;
    public static boolean flagD = false;
    public static boolean flagE = false;
    public static boolean flagF = false;
    public static boolean flagG = false;
    public static boolean flagH = false;
    public static boolean flagI = false;
    public static boolean flagJ = false;

    public static int limitA = 0;
    public static int limitB = 0;
    public static int limitC = 0;
    public static int level = 2;
}
