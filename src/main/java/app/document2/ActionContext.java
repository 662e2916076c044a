/*
 * Immutable holder that groups a document with its settings, state and result, so an action
 * handler receives all four as one argument.
 */
package app.document2;

import documentmodel.DocumentSettings;
import documentmodel.DocumentState;
import documentresult.DocumentResult;

import flex.core.model.Document;

public final class ActionContext {
  private final Document document;

  private final DocumentSettings settings;

  private final DocumentState state;

  private final DocumentResult result;

  /**
   * Stores the given references as they are, with no null checks, so the caller and this context
   * share the same objects.
   */
  public ActionContext(Document document, DocumentSettings settings, DocumentState state,
      DocumentResult result) {
    this.document = document;
    this.settings = settings;
    this.state = state;
    this.result = result;
  }

  public final DocumentResult getResult() {
    return this.result;
  }

  public final DocumentSettings getSettings() {
    return this.settings;
  }

  public final DocumentState getState() {
    return this.state;
  }

  public final Document getDocument() {
    return this.document;
  }
}
