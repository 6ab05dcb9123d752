/*
 * Subclasses the androidx FileProvider without adding or overriding anything, so it behaves
 * exactly as FileProvider.
 */
package app.editor;

import androidx.core.content.FileProvider;

public class StickerFileProvider extends FileProvider {
}
