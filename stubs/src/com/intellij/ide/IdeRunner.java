// Stand-in for the IDE: indexes PHP, parses a template, runs on it what plugin.xml registers.
package com.intellij.ide;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.PhpIndex;
import com.jetbrains.smarty.lang.SmartyParser;
import com.jetbrains.smarty.lang.psi.SmartyReference;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class IdeRunner {
  private static final ExtensionPointName<CompletionContributor> CONTRIBUTORS = ExtensionPointName.create("com.intellij.completion.contributor");

  /** complete TEMPLATE PHP... | goto TEMPLATE PHP... | usages Class::member TEMPLATE PHP... */
  public static void main(String[] args) throws IOException {
    List<String> texts = new ArrayList<>();
    for (String path : List.of(args).subList(args[0].equals("usages") ? 2 : 1, args.length)) {
      texts.add(Files.readString(Path.of(path)));
    }
    run(args[0], args[1], texts.remove(0), texts).forEach(System.out::println);
  }

  public static List<String> run(String command, String member, String template, List<String> php) {
    Project project = new Project();
    PhpIndex index = new PhpIndex();
    project.registerService(PhpIndex.class, index);
    php.forEach(index::addFile);
    int caret = template.indexOf("<caret>");
    // Completion inserts CompletionDummy at the caret, while the IntelliJ Platform's default dummy
    // identifier is IntellijIdeaRulezzz followed by a space.
    String text = template.replace("<caret>", command.equals("complete") ? "CompletionDummy" : "");
    PsiElement file = SmartyParser.parse(text);
    file.setProject(project);
    PsiElement leaf = file.findLeafAt(caret);
    PsiElement reference = leaf != null && leaf.getParent() instanceof SmartyReference ? leaf.getParent() : null;
    List<String> lines = new ArrayList<>();
    if (command.equals("complete")) {
      String prefix = text.substring((reference != null ? reference : leaf).getTextOffset(), caret);
      CompletionResultSet result = new CompletionResultSet(new PrefixMatcher(prefix), item -> lines.add(item.toString()));
      CONTRIBUTORS.getExtensionList().forEach(contributor -> contributor.fillCompletionVariants(new CompletionParameters(leaf), result));
      if (result.getAdvertisement() != null) lines.add(result.getAdvertisement());
    }
    else if (command.equals("goto") && reference != null) {
      ((SmartyReference)reference).resolve().forEach(target -> lines.add(target.toString()));
    }
    else if (command.equals("usages")) {
      String[] name = member.split("::");
      for (PsiElement phpClass : index.getAnyByFQN("\\" + name[0])) {
        for (PsiElement target : phpClass.getChildren()) {
          for (PsiElement element : file.getChildren()) {
            if (target.getText().equals(name[1]) && element instanceof SmartyReference r && r.isReferenceTo(target)) {
              lines.add(element.getTextOffset() + " " + element.getText());
            }
          }
        }
      }
    }
    return lines;
  }
}
