/*
 * Holds the outcome of one command run: an integer result code, which only toString reads, plus
 * public success and error message strings.
 */
package com.velbeno.kuaishou.addfp.android.command;

/**
 * 命令执行结果
 */
public final class CommandResult {

    /** 执行结果 */
    private int resultCode;

    /** 成功信息 */
    public String successMsg;

    /** 错误信息 */
    public String errorMsg;


    public CommandResult(int result, String successMsg, String errorMsg) {
        this.resultCode = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public final String toString() {
        // A null message prints as null inside the quotes, as string concatenation turns null into
        // that text.
        return "CommandResult{" +
                "result=" + resultCode +
                ", successMsg='" + successMsg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
