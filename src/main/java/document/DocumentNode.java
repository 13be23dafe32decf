/*
 * Models Storage Access Framework documents as a tree in which each node links to its parent.
 * fromTreeUri turns a tree URI into a root TreeDocument with no parent. findFile queries the
 * content resolver for the document IDs of the children, wraps each one as a TreeDocument whose
 * parent is the current node, and returns the first child whose display name matches. Subclasses
 * supply the name and directory checks.
 */
package document;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.datastore.preferences.protobuf.m0_2;

import java.util.ArrayList;

public abstract class DocumentNode {
    public final DocumentNode parent;

    public abstract String getName();

    public abstract boolean isDirectory();

    public DocumentNode(DocumentNode parent) {
        this.parent = parent;
    }

    public static TreeDocument fromTreeUri(Uri treeUri, Context context) {
        String treeDocId = DocumentsContract.getTreeDocumentId(treeUri);
        String docId;
        // A URI that already names a document inside the tree stays on that document; a bare tree
        // URI falls back to the tree's root document ID.
        if (DocumentsContract.isDocumentUri(context, treeUri)) {
            docId = DocumentsContract.getDocumentId(treeUri);
        } else {
            docId = treeDocId;
        }
        return new TreeDocument(null, context, DocumentsContract.buildDocumentUriUsingTree(treeUri, docId));
    }

    // Lists the children of this tree document and returns the one with the given display name, or null.
    public final DocumentNode findFile(String displayName) {
        // The cast has no check, so calling this on a DocumentNode that is not a TreeDocument
        // throws ClassCastException.
        TreeDocument tree = (TreeDocument) this;
        ContentResolver contentResolver = tree.context.getContentResolver();

        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(tree.uri,
                DocumentsContract.getDocumentId(tree
                        .uri));
        ArrayList<Uri> results = new ArrayList<>();

        Cursor c = null;
        try {
            c = contentResolver.query(childrenUri, new String[]{DocumentsContract.Document
                    .COLUMN_DOCUMENT_ID}, null, null, null);
            while (c.moveToNext()) {
                final String documentId = c.getString(0);
                final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(tree.uri,
                        documentId);

                results.add(documentUri);
            }
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            // Close quietly: runtime failures propagate, checked ones are ignored.
            if (c != null) {
                try {
                    m0_2.q(c);
                } catch (RuntimeException rethrown) {
                    throw rethrown;
                } catch (Exception ignored) {
                }
            }
        }

        DocumentNode[] uriArray = new DocumentNode[results.size()];
        for (int i = 0; i < results.toArray(new Uri[results.size()]).length; i++) {
            uriArray[i] = new TreeDocument(tree, tree.context, results.toArray(new Uri[results
                    .size()])[i]);
        }

        // Each getName call runs its own provider query, so the search costs one query per child
        // until a match is found. If several children share a name, the first one in cursor order
        // wins.
        for (DocumentNode doc : uriArray) {
            if (displayName.equals(doc.getName())) {
                return doc;
            }
        }
        return null;
    }
}
