/*
 * Pairs an integer command code with a variable list of arguments.
 */
package app.config.model;

public class CommandEvent {

    public int code;
    public Object[] args;

    public CommandEvent(int code, Object... obs) {
        this.code = code;
        this.args = obs;
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }

}
