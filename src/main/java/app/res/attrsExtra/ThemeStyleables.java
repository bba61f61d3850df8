/*
 * Holds six fixed int arrays grouped under color-set names, read by other code. The fields are
 * final, but the arrays' elements can still be reassigned, and any such change is seen by every
 * reader. Some values repeat across sets, such as 2130969166 and 2130969167 in both colorSetB and
 * colorSetD.
 */
package app.res.attrsExtra;

public abstract class ThemeStyleables {
    public static final int[] colorSetA = new int[]{
        16843173, 16843551, 16844359, 2130968627, 2130969284
    };

    public static final int[] colorSetB = new int[]{
        2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166,
        2130969167
    };

    public static final int[] colorSetC = new int[]{
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969158, 2130969168, 2130969169,
        2130969170, 2130969962
    };

    public static final int[] colorSetD = new int[]{
        2130969166, 2130969167, 2130969169
    };

    public static final int[] colorSetE = new int[]{
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
        16844048, 16844049, 16844050, 16844051
    };

    public static final int[] colorSetF = new int[]{
        16843173, 16844052
    };
}
