// Stand-in for the maker's autoraidclass.AgentException (the maker's library is not to be had).
package autoraidclass;

public class AgentException extends Exception {
}
