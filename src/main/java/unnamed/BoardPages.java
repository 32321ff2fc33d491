/*
 * currentPage indexes pages by current, so it throws when current is out of range, including when
 * there are no pages.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** 黑板的所有页：每页是笔画的列表，每个笔画是点的坐标 x0, y0, x1, y1 ...；黑板文件保存它的 JSON */
public class BoardPages {
    public List<List<List<Float>>> pages = new ArrayList<>();
    public int current;

    public int getCount() {
        return pages.size();
    }

    public List<List<Float>> currentPage() {
        return pages.get(current);
    }
}
