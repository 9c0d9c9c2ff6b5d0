/*
 * Declares one callback that receives a response string together with a parameters string.
 */
package dataUtilities;

public interface AsyncTaskListener {

	   
     void onTaskComplete(String response, String parameters);
	   
	 
}
