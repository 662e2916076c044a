/*
 * Declares one handler method that is given a ReaderCallback to act on.
 */
package callbacks;

import app.placeholder.ReaderCallback;

public interface ReaderActionHandler {
	
	public void handle (ReaderCallback i_aRdrCbk);
	
}
