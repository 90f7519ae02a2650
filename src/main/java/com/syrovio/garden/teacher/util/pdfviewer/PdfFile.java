package com.syrovio.garden.teacher.util.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * 一个打开的 PDF 文件：各页按视图宽度缩放后上下排开，
 * documentLength 是整个文档的高度，pdfTwoLen 是前两页的高度（不足两页时为全部页的高度）。
 * 用 Android 的 PdfRenderer 画页；平台的 PdfRenderer 打不开文件时（没有原生 PDF 支持）改用 PdfBox-Android
 */
public class PdfFile {

    private ParcelFileDescriptor fileDescriptor;
    private PdfRenderer pdfRenderer;
    private PDDocument document;

    /**
     * 各页原始尺寸（PDF 点）
     */
    private final int[] originalWidths;
    private final int[] originalHeights;

    /**
     * 各页缩放到视图宽度后的高度和顶部位置
     */
    private final float[] pageHeights;
    private final float[] pageOffsets;
    private float pageWidth;

    public float documentLength;
    public float pdfTwoLen;

    PdfFile(Context context, File file, int viewWidth) throws IOException {
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            pdfRenderer = new PdfRenderer(fileDescriptor);
        } catch (IOException | SecurityException e) {
            dispose();
            throw e;
        } catch (LinkageError e) {
            dispose();
            PDFBoxResourceLoader.init(context.getApplicationContext());
            document = PDDocument.load(file);
        }
        int count = document != null ? document.getNumberOfPages() : pdfRenderer.getPageCount();
        originalWidths = new int[count];
        originalHeights = new int[count];
        pageHeights = new float[count];
        pageOffsets = new float[count];
        for (int i = 0; document != null && i < count; i++) {
            PDRectangle box = document.getPage(i).getCropBox();
            originalWidths[i] = Math.round(box.getWidth());
            originalHeights[i] = Math.round(box.getHeight());
        }
        for (int i = 0; pdfRenderer != null && i < count; i++) {
            PdfRenderer.Page page = pdfRenderer.openPage(i);
            originalWidths[i] = page.getWidth();
            originalHeights[i] = page.getHeight();
            page.close();
        }
        fitWidth(viewWidth);
    }

    /**
     * 按新的视图宽度重新计算各页高度、文档高度和前两页高度
     */
    void fitWidth(int viewWidth) {
        pageWidth = viewWidth;
        float offset = 0;
        for (int i = 0; i < pageHeights.length; i++) {
            pageHeights[i] = originalWidths[i] == 0 ? 0 : originalHeights[i] * pageWidth / originalWidths[i];
            pageOffsets[i] = offset;
            offset += pageHeights[i];
            if (i == 1) {
                pdfTwoLen = offset;
            }
        }
        documentLength = offset;
        if (pageHeights.length < 2) {
            pdfTwoLen = documentLength;
        }
    }

    int getPagesCount() {
        return pageHeights.length;
    }

    float getPageWidth() {
        return pageWidth;
    }

    float getPageHeight(int page) {
        return pageHeights[page];
    }

    float getPageOffset(int page) {
        return pageOffsets[page];
    }

    /**
     * 文档中 offset 位置所在的页
     */
    int getPageAtOffset(float offset) {
        for (int i = pageOffsets.length - 1; i > 0; i--) {
            if (offset >= pageOffsets[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 按当前宽度把一页画成白底位图；文件已关闭或读不出时返回 null
     */
    Bitmap renderPage(int index) {
        if (document != null) {
            try {
                return new PDFRenderer(document).renderImage(index, pageWidth / originalWidths[index]);
            } catch (IOException e) {
                return null;
            }
        }
        if (pdfRenderer == null) {
            return null;
        }
        int width = Math.max(1, Math.round(pageWidth));
        int height = Math.max(1, Math.round(pageHeights[index]));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        PdfRenderer.Page page = pdfRenderer.openPage(index);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    /**
     * 关闭文件；页的尺寸仍可读取
     */
    void dispose() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            document = null;
        }
        if (fileDescriptor != null) {
            try {
                fileDescriptor.close();
            } catch (IOException ignored) {
            }
            fileDescriptor = null;
        }
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
    }
}
