package app.report.install.net;

/**
 * 接口返回数据解析后的结果类型
 *
 */
public interface ParsedResponse {

	
}
