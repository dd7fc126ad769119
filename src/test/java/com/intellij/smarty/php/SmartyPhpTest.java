/*
 * Calls IdeRunner with a command, a template holding a <caret> marker and PHP sources, and
 * compares the printed lines. Completion lines give the lookup string, icon name and insert
 * handler class or "-". Goto lines name the resolved member, and usage lines give the reference's
 * offset in the template and its text.
 */
package com.intellij.smarty.php;

import com.intellij.ide.IdeRunner;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs the plug-in as the IDE does, on the files under examples/. */
class SmartyPhpTest {
  private static final String CLASS = " Class PhpClassStaticInsertHandler";

  private static List<String> run(String command, String member, String template) throws IOException {
    return IdeRunner.run(command, member, template, List.of(read("shop.php"), read("banner.php")));
  }

  /**
   * Paths resolve against the working directory, so the tests must run from the folder that holds
   * examples.
   */
  private static String read(String name) throws IOException {
    return Files.readString(Path.of("examples", name));
  }

  @Test
  void modifiersArePhpFunctionsWithoutInsertHandler() throws IOException {
    final List<String> lines = run("complete", null, "{$title|str<caret>}");
    // After "|", only functions starting with str show, all without an insert handler, and strlen
    // is among them.
    assertTrue(lines.contains("strlen Function -") && lines.stream().allMatch(l -> l.matches("str\\w+ Function -")), lines::toString);
  }

  @Test
  void classesInterfacesAndFunctions() throws IOException {
    // "Ba" matches \Shop\Basket at the part after its backslash; classes are listed before the
    // function.
    assertEquals(List.of("Shop\\Basket" + CLASS, "Banner" + CLASS, "basename Function ParenthesesInsertHandler"), run("complete", null, "{Ba<caret>}"));
    assertEquals(List.of("Cart" + CLASS, "Basket" + CLASS, "Priced" + CLASS), run("complete", null, "{Shop\\<caret>}"));
    assertEquals(List.of("Priced" + CLASS), run("complete", null, "{Shop\\P<caret>}"));
  }

  @Test
  void membersAreMethodsConstantsAndStaticFields() throws IOException {
    assertEquals(List.of("render Method ParenthesesInsertHandler", "SIZE Constant -", "$shown Field -"), run("complete", null, "{Banner::<caret>}"));
    assertEquals(List.of("$shown Field -"), run("complete", null, "{Banner::$<caret>}"));
  }

  @Test
  void nothingInConfigReferenceOrOnAttributeName() throws IOException {
    assertEquals(List.of(), run("complete", null, "{#ti<caret>#}"));
    assertEquals(List.of(), run("complete", null, "{include fi<caret>=\"a.tpl\"}"));
  }

  @Test
  void tooManyClassesCutTheListShort() {
    final List<String> lines = IdeRunner.run("complete", null, "{It<caret>}", List.of("<?php class Item {}".repeat(501)));
    // 500 items fill indexes 0 to 499, and the advertisement, which IdeRunner appends after all
    // items, lands at 500; no predefined function starts with "it".
    assertEquals(List.of(501, "Too many matches: the list is cut short"), List.of(lines.size(), lines.get(500)));
  }

  @Test
  void gotoMethodConstantOrStaticField() throws IOException {
    assertEquals(List.of("\\Shop\\Cart::add method"), run("goto", null, "{Shop\\Cart::a<caret>dd(1)}"));
    assertEquals(List.of("\\Banner::SIZE constant"), run("goto", null, "{Banner::SI<caret>ZE}"));
    assertEquals(List.of("\\Banner::$shown field"), run("goto", null, "{Banner::$sh<caret>own}"));
    assertEquals(List.of("\\Shop\\Cart::$count field"), run("goto", null, "{Shop\\Cart::$co<caret>unt}"));
    // Class and method names match in any case here.
    assertEquals(List.of("\\Banner::render method"), run("goto", null, "{banner::REN<caret>DER()}"));
    // A constant and a static field may share a name; both come back, the constant first.
    assertEquals(List.of("\\Both::X constant", "\\Both::$X field"),
                 IdeRunner.run("goto", null, "{Both::<caret>X}", List.of("<?php class Both { const X = 1; static $X; }")));
    // None of these gives a target; among them are an empty class or member name, and render
    // without parentheses, which isFieldAccess calls field access.
    for (String template : List.of("{Shop\\Cart::$it<caret>ems}", "{::ren<caret>der()}", "{Ban<caret>ner::}", "{Ban<caret>ner::$}", "{Banner::ren<caret>der}")) {
      assertEquals(List.of(), run("goto", null, template), template);
    }
  }

  @Test
  void usagesOfMethodOrConstant() throws IOException {
    assertEquals(List.of("29 Shop\\Cart::add(1)", "49 Shop\\Cart::add(2)"), run("usages", "Shop\\Cart::add", read("page.tpl")));
    assertEquals(List.of("105 Banner::SIZE"), run("usages", "Banner::SIZE", read("page.tpl")));
  }
}
