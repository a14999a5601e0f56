package core.app.common.util;

import lib.app.core.utils.SizeTagHandler;

/**
 * 视频测速页用这个名字的 Html 标签处理，它就是 SizeTagHandler（{@code <size value='12'>}）。
 * 与诊断页的 main.tools.diagnosis.DiagnosisPresenter 无关。
 */
public class DiagnosisPresenter extends SizeTagHandler {
}
