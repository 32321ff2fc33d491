/*
 * Holds the one shared board: a BoardPages model of strokes per page, the file it came from, and
 * the BoardView that shows it. Changes to the pages call refresh, which invalidates the view when
 * one is attached. The view's repaint goes through draw, which paints only the current page. save
 * and open convert the whole BoardPages to and from JSON through the shared Gson. exportImage
 * renders the current page to a PNG at the view's current size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.tool.doodlesdk.bean.DoodleFile;
import com.tool.doodlesdk.widget.BoardView;

import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** 黑板数据：所有页的笔画、当前文件，以及显示它们的 BoardView */
public class BoardManager {
    private static final BoardManager INSTANCE = new BoardManager();
    public BoardPages boardPages;
    public DoodleFile currentFile;
    public BoardView boardView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BoardManager() {
        // 深色黑板上的白色画笔
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // reset runs after the paint is set up, so the instance starts with one empty page;
        // boardView is still null here, so the refresh inside addPage does nothing.
        reset();
    }

    public static BoardManager getInstance() {
        return INSTANCE;
    }

    public BoardPages getBoardPages() {
        return boardPages;
    }

    public boolean hasContent() {
        for (List<List<Float>> page : boardPages.pages) {
            if (!page.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void addPage() {
        boardPages.pages.add(new ArrayList<>());
        // The new page always becomes current; right after reset there is one page and current is
        // 0.
        boardPages.current = boardPages.getCount() - 1;
        refresh();
    }

    public void reset() {
        boardPages = new BoardPages();
        currentFile = null;
        addPage();
    }

    public void setCurrentFile(DoodleFile file) {
        currentFile = file;
    }

    public void refresh() {
        if (boardView != null) {
            boardView.invalidate();
        }
    }

    public void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0x1e, 0x3d, 0x2f));
        for (List<Float> stroke : boardPages.currentPage()) {
            Path path = new Path();
            // A stroke needs at least one x, y pair or get(1) throws; the loop bound drops a
            // trailing odd value, e.g. 5 values draw the points at 0,1 and 2,3 only.
            path.moveTo(stroke.get(0), stroke.get(1));
            for (int i = 2; i + 1 < stroke.size(); i += 2) {
                path.lineTo(stroke.get(i), stroke.get(i + 1));
            }
            canvas.drawPath(path, paint);
        }
    }

    /** 当前页导出为 PNG 图片，返回图片路径 */
    public String exportImage(String name) throws IOException {
        // max with 1 keeps the bitmap at least 1×1 when the view has no size yet, since
        // createBitmap rejects zero widths and heights.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(boardView.getWidth(), 1), Math.max(boardView.getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        String path = FileUtils.getFilePath(boardView.getContext(), "cctool/doodleImage", name + ".png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    public void save(String path) throws IOException {
        try (Writer writer = new FileWriter(path)) {
            GsonProvider.get().toJson(boardPages, writer);
        }
    }

    public void open(String path) throws IOException {
        try (Reader reader = new FileReader(path)) {
            // Replaces the whole model, current index included, with the file's contents;
            // currentFile is left as it was.
            boardPages = GsonProvider.get().fromJson(reader, BoardPages.class);
        }
        refresh();
    }
}
