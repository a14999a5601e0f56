/*
 * Lists seven resolution steps. Each has an index from 0 to 6, and its value repeats the number in
 * the constant's name.
 */
package cn.obvetro.speedtest_tv.bean.videotest;

public enum VideoTestLevelNum {
    P240(0, 240),
    P360(1, 360),
    P480(2, 480),
    P720(3, 720),
    P1080(4, 1080),
    P1440(5, 1440),
    P2160(6, 2160);

    public int index;
    public int value;

    VideoTestLevelNum(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static VideoTestLevelNum getLevelNumFromIndex(int index) {
        // The cases are literals that mirror each index field. A new constant needs both an index
        // and a case here; otherwise the lookup returns null for it.
        switch (index) {
            case 0:
                return P240;
            case 1:
                return P360;
            case 2:
                return P480;
            case 3:
                return P720;
            case 4:
                return P1080;
            case 5:
                return P1440;
            case 6:
                return P2160;
        }
        return null;
    }
}
