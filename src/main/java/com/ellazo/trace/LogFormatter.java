package com.ellazo.trace;

import com.ellazo.logging.layout.FormatSegment;
import com.ellazo.logging.layout.LayoutFactory;
import com.ellazo.logging.layout.LevelFormatter;
import com.ellazo.logging.layout.LoggerNameSegment;
import com.ellazo.logging.layout.LoggingEventFormatter;
import com.ellazo.logging.layout.MessageSegment;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * <code>LogFormatter</code> 클래스는 로그 메시지를 입 된 포맷에 따라 기록하는
 * 클래스이다.
 * 
 */
public final class LogFormatter {

	/**
	 * 포맷을 구성하는 <code>FormatSegment</code> 의 리스트이다.
	 */
	private FormatSegment segments[];

	/**
	 * 입 된 패턴 스트링에 따른 새로운 <code>LogFormatter</code> 객체를 생성한다.
	 * @param pattern 포맷 패턴 스트링
	 */
	public LogFormatter(String pattern) {
		// Parsing happens once, here, so a malformed pattern fails at construction with
		// IllegalArgumentException instead of on each write.
		segments = parse(pattern);
	}

	/** 로그 메시지를 포맷과 일치시켜 설정된 출력 스트림에 기록한다.
	 * @param pw PrintWriter 클래스의 객체.
	 * @param loggerName 로거 이름.
	 * @param level 로그 레벨.
	 * @param message 기록하고자 하는 로그 메시지.
	 */
	public final void writeTo(PrintWriter pw, String loggerName, int level, String message) {

		// A new collector captures the stack at this point, so the frames describe the caller of
		// writeTo. This runs on every call.
		StackTraceCollector c = new StackTraceCollector();
		StackFrame frames[] = c.getStackFrames();

		StackFrame frame = null;
		for (int i = 0; i < frames.length; i++) {
			// Parsed class names keep a leading space, hence trim(). The first frame outside
			// com.ellazo.logging and this formatter's own package is used.
			if (frames[i].getClassName() != null && 
				!frames[i].getClassName().trim().startsWith("com.ellazo.logging") &&
				!frames[i].getClassName().trim().startsWith("com.ellazo.trace")) {
				frame = frames[i];
				break;
			}
		}

		// A segment of any other type writes nothing. Frame and logger-name segments are skipped
		// when no frame was found or loggerName is null.
		for (int i = 0; i < segments.length; i++) {
			
			if (segments[i] instanceof MessageSegment) {
				pw.write(((MessageSegment)segments[i]).format(message));
			}
			else if (segments[i] instanceof LevelFormatter) {
				pw.write(((LevelFormatter)segments[i]).format(level));
			}
			else if (frame != null && segments[i] instanceof LoggingEventFormatter) {
				pw.write(((LoggingEventFormatter)segments[i]).format(frame));
			}
			else if (loggerName != null && segments[i] instanceof LoggerNameSegment) {
				pw.write(((LoggerNameSegment)segments[i]).format(loggerName));
			}

		}//for - end
	}

	/**
	 * 주어진 패턴 스트링을 입 된 문자열로 <code>FormatSegment</code> 객체를 생성하는 메소드
	 * 이다.
	 * @exception IllegalArgumentException 패턴 스트링이 올바르지 않은 경우 발생.
	 */
	private static FormatSegment[] parse(String format)
		throws IllegalArgumentException {

		ArrayList<FormatSegment> al = new ArrayList<FormatSegment>();
		LayoutFactory factory = new LayoutFactory();
		StringBuffer  argBuffer = new StringBuffer();
		char layoutChar = '\0';

		boolean isArgBegm = false;
		boolean isLiteral = false;

		// A single quote opens and closes a verbatim literal, in which '%' is plain text. '%x'
		// gives a segment with a null argument and '%x{arg}' one with "arg". Example: "%c{2} %m"
		// gives 'c' with "2", literal " ", then 'm' with null.
		for (int i = 0; i < format.length(); i++) {			
			if (format.charAt(i) != '\0') { }

			if (isLiteral) {
				if (format.charAt(i) == '\'') {
					//리터럴 섹션 종료
					if (argBuffer.length() > 0) {
						al.add(factory.createLiteral(argBuffer.toString()));
					}
					argBuffer  = new StringBuffer();
					isLiteral = false;
				}
				else {
					//리터럴 기록
					argBuffer.append(format.charAt(i));
				}
			}
			else {
				// Text collected before the quote is flushed as its own literal, so segment order
				// follows the pattern.
				if (format.charAt(i) == '\'') {
					//리터럴 섹션 시작
					if (argBuffer.length() > 0) {
						al.add(factory.createLiteral(argBuffer.toString()));
					}
					argBuffer  = new StringBuffer();
					isLiteral = true;
				}
				else if (isArgBegm) {
					if (format.charAt(i) == '}') {
						//특수한 지시어 식별자 종료 - 특수한 지시어는 %c{ .. } 이다.
						al.add(LayoutFactory.createLayout(layoutChar, argBuffer.toString()));
						argBuffer = new StringBuffer();
						isArgBegm = false;
					}
					else {
						//특수한 지시어 식별자 기록
						argBuffer.append(format.charAt(i));
					}
				}
				else {
					//%c{ .. } 와 같은 문자열 형태에서 '%' 가 식별된 경우
					if (format.charAt(i) == '%') {
						//'%' 가 마지막 문자인 경우 문법적으로 맞지 않으므로 예외 발생
						if (i + 1 == format.length()) {
							throw new IllegalArgumentException("Invalid Message Format String ["+format+"]");
						}
						if (argBuffer.length() > 0) {
							al.add(factory.createLiteral(argBuffer.toString()));
						}

						argBuffer  = new StringBuffer();
						layoutChar = format.charAt(++i);
						//지시어 다음에 '{' 문자가 있는지 검사 - 있다면 특수한 지시어임
						if (i + 1 < format.length() && format.charAt(i + 1) == '{') {
							i += 1;
							isArgBegm = true;
						}
						else {
							al.add(LayoutFactory.createLayout(layoutChar, null));
						}
					}
					else {
						//일반 문자열 기록
						argBuffer.append(format.charAt(i));
					}
				}
			}//if - else end
		}//for-end

		// Text left over after the loop, including an unclosed quoted section, becomes a final
		// literal.
		if (argBuffer.length() > 0) {
			al.add(factory.createLiteral(argBuffer.toString()));
		}

		FormatSegment result[] = new FormatSegment[al.size()];
		al.toArray(result);

		return result;
	}
} /* - LogFormatter - end */
