package exphost;

/** Its simple name is the log tag of the experiment-host code. */
public class ExpTagHolder {
}
