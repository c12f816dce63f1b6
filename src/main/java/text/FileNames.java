/*
 * Joins two or three strings by plain concatenation with no separator; a null part becomes "null".
 */
package text;

public abstract class FileNames {
    public static String join(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
