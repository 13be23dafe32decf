/*
 * A tree document bound to a context and a document URI. Its name and directory flag are read from
 * the provider's display-name and MIME-type columns through DocumentColumns.queryColumn on every
 * call.
 */
package document;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import provider.DocumentColumns;

public final class TreeDocument extends DocumentNode {
    public final Context context;
    public Uri uri;

    public TreeDocument(DocumentNode parent, Context context, Uri uri) {
        super(parent);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final String getName() {
        return DocumentColumns.queryColumn(this.uri, this.context, DocumentsContract.Document
                .COLUMN_DISPLAY_NAME);
    }

    @Override
    public final boolean isDirectory() {
        // Putting the constant first means a null column value gives false instead of throwing.
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(DocumentColumns.queryColumn(this
                .uri, this.context, DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

}
